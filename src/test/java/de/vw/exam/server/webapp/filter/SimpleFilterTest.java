/*
 * Checks that SimpleFilter prints each call's duration to standard output, which is redirected
 * into a buffer before each test and restored afterwards so later tests print normally.
 */
package de.vw.exam.server.webapp.filter;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.servlet.ServletException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimpleFilterTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	
	@Before
	public void capture()
	{
		System.setOut(new PrintStream(out));
	}
	
	@After
	public void restore()
	{
		System.setOut(console);
	}
	
	@Test
	public void logsTime() throws Exception
	{
		new SimpleFilter().doFilter(null, null, (request, response) ->
		{
			// Busy-waits 50,000,000 ns, that is 50 ms, so the filter must report at least 50.
			long end = System.nanoTime() + 50000000;
			while (System.nanoTime() < end);
		});
		// Parsing fails unless the output holds only the timing line, since the regex strips
		// everything except the number.
		assertTrue(Long.parseLong(out.toString().replaceAll("PerformanceFilter: Last call took (\\d+)ms\\s+", "$1")) >= 50);
	}
	
	@Test
	public void logsFailedCall()
	{
		ServletException failure = new ServletException();
		assertSame(failure, assertThrows(ServletException.class, () -> new SimpleFilter().doFilter(null, null, (request, response) ->
		{
			throw failure;
		})));
		assertTrue(out.toString().trim().endsWith(" -1ms"));
	}
}
