/*
 * Singleton holding one AndroidLoggerFactory as the SLF4J ILoggerFactory adapter, together with
 * that factory's class name and a version string.
 */
package app.log.android;

import org.slf4j.ILoggerFactory;

public class LoggerFactory {
	private static final LoggerFactory INSTANCE = new LoggerFactory();
	private static final String LOGGER_NAME = AndroidLoggerFactory.class.getName();

	public static String VERSION = "1.6.99";
	private final ILoggerFactory adapter = new AndroidLoggerFactory();

	private LoggerFactory() {
	}

	public static LoggerFactory getInstance() {
		return INSTANCE;
	}

	public ILoggerFactory getAdapter() {
		return this.adapter;
	}

	public String getLoggerName() {
		return LOGGER_NAME;
	}
}
