/*
 * Times each request through the rest of the filter chain for every path and prints the elapsed
 * milliseconds to standard output, even when the chain throws.
 */
package de.vw.exam.server.webapp.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;

@WebFilter("/*")
public class SimpleFilter implements Filter
{
	
	
	@Override
	public void destroy()
	{
		
	}

	
	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		// Stays -1 if the chain throws, so the finally block then prints -1ms.
		long time = -1L;
		
		try
		{
			long start = System.nanoTime();
			
			chain.doFilter(request, response);
			
			long stop = System.nanoTime();
			
			// Integer division truncates nanoseconds to whole milliseconds, e.g. 2,500,000 ns
			// gives 2.
			time = (stop - start) / 1000000;
		}
		finally
		{
			System.out.println("PerformanceFilter: Last call took " + time + "ms");
		}
	}

	
	@Override
	public void init(FilterConfig filterConfig) throws ServletException
	{
		System.out.println("SimpleFilter: init");
	}
}
