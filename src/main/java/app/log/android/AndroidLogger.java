/*
 * Adapts SLF4J logging calls to android.util.Log, using the logger name as the log tag. Every call
 * first asks Log.isLoggable whether the tag's level is enabled. Only then are placeholder messages
 * formatted with MessageFormatter, and any throwable's stack trace appended after a newline,
 * before Log.println writes the line. Marker variants come from MarkerIgnoringBase, which drops
 * the marker and delegates to these methods.
 */
package app.log.android;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * Writes to android.util.Log, with name as the tag.
 */
class AndroidLogger extends MarkerIgnoringBase {

	private static final long serialVersionUID = -1227274521521287937L;

	/**
	 * The name is used unchanged as the tag; AndroidLoggerFactory passes it through shortenName
	 * first, so it stays at most 23 characters.
	 */
	AndroidLogger(String name) {
		this.name = name;
	}

	/**
	 * Formatting happens only after the level check, so disabled levels cost no string building.
	 * arrayFormat fills each {} with the next argument, e.g. ("saved {} of {}", 3, 5) gives "saved
	 * 3 of 5"; a trailing Throwable not used by a placeholder becomes ft.getThrowable() and is
	 * logged with its stack trace.
	 */
	private void logFormatted(int priority, String messagePattern, Object... args) {
		if (isLevelLoggable(priority)) {
			FormattingTuple ft = MessageFormatter.arrayFormat(messagePattern, args);
			logMessage(priority, ft.getMessage(), ft.getThrowable());
		}
	}

	private boolean isLevelLoggable(int priority) {
		return Log.isLoggable(name, priority);
	}

	private void logThrowable(int priority, String message, Throwable t) {
		if (isLevelLoggable(priority)) {
			logMessage(priority, message, t);
		}
	}

	/**
	 * With t null the message is written as is; otherwise the stack trace text follows on the next
	 * line, all in one println call.
	 */
	private void logMessage(int priority, String message, Throwable t) {
		if (t != null) {
			message += '\n'
				+ Log
					.getStackTraceString(t);
		}

		Log.println(priority, name, message);
	}

	@Override
	public void warn(String message, Object arg) {
		logFormatted(Log.WARN, message, arg);
	}

	@Override
	public void error(String message) {
		logThrowable(Log.ERROR, message, null);
	}

	@Override
	public void error(String message, Throwable t) {
		logThrowable(Log.ERROR, message, t);
	}

	@Override
	public void warn(String message, Object arg1, Object arg2) {
		// 5 is the value of Log.WARN, so this logs at the same level as the other warn methods.
		logFormatted(5, message, arg1, arg2);
	}

	@Override
	public void debug(String message) {
		logThrowable(Log.DEBUG, message, null);
	}

	@Override
	public void info(String message) {
		logThrowable(Log.INFO, message, null);
	}

	@Override
	public void warn(String message) {
		logThrowable(Log.WARN, message, null);
	}

	@Override
	public boolean isTraceEnabled() {
		return isLevelLoggable(Log.VERBOSE);
	}

	@Override
	public void trace(String message) {
		logThrowable(Log.VERBOSE, message, null);
	}

	@Override
	public void trace(String message, Object arg) {
		logFormatted(Log.VERBOSE, message, arg);
	}

	@Override
	public void trace(String message, Object arg1, Object arg2) {
		logFormatted(Log.VERBOSE, message, arg1, arg2);
	}

	/**
	 * The array is handed on as the varargs array, so its elements become the placeholder
	 * arguments in order.
	 */
	@Override
	public void trace(String message, Object... args) {
		logFormatted(Log.VERBOSE, message, args);
	}

	@Override
	public void trace(String message, Throwable t) {
		logThrowable(Log.VERBOSE, message, t);
	}

	@Override
	public boolean isDebugEnabled() {
		return isLevelLoggable(Log.DEBUG);
	}

	@Override
	public void debug(String message, Object arg) {
		logFormatted(Log.DEBUG, message, arg);
	}

	@Override
	public void debug(String message, Object arg1, Object arg2) {
		logFormatted(Log.DEBUG, message, arg1, arg2);
	}

	@Override
	public void debug(String message, Object... args) {
		logFormatted(Log.DEBUG, message, args);
	}

	@Override
	public void debug(String message, Throwable t) {
		logThrowable(Log.DEBUG, message, t);
	}

	@Override
	public boolean isInfoEnabled() {
		return isLevelLoggable(Log.INFO);
	}

	@Override
	public void info(String message, Object arg) {
		logFormatted(Log.INFO, message, arg);
	}

	@Override
	public void info(String message, Object arg1, Object arg2) {
		logFormatted(Log.INFO, message, arg1, arg2);
	}

	@Override
	public void info(String message, Object... args) {
		logFormatted(Log.INFO, message, args);
	}

	@Override
	public void info(String message, Throwable t) {
		logThrowable(Log.INFO, message, t);
	}

	@Override
	public boolean isWarnEnabled() {
		return isLevelLoggable(Log.WARN);
	}

	@Override
	public void warn(String message, Object... args) {
		logFormatted(Log.WARN, message, args);
	}

	@Override
	public void warn(String message, Throwable t) {
		logThrowable(Log.WARN, message, t);
	}

	@Override
	public boolean isErrorEnabled() {
		return isLevelLoggable(Log.ERROR);
	}

	@Override
	public void error(String message, Object arg) {
		logFormatted(Log.ERROR, message, arg);
	}

	@Override
	public void error(String message, Object arg1, Object arg2) {
		logFormatted(Log.ERROR, message, arg1, arg2);
	}

	@Override
	public void error(String message, Object... args) {
		logFormatted(Log.ERROR, message, args);
	}
}
