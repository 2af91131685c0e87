/*
 * Builds and caches one AndroidLogger per tag, turning SLF4J logger names into tags of at most 23
 * characters. Short names pass unchanged; longer ones become package initials plus the class name,
 * or the class name alone, or a '*' followed by the last 22 characters.
 */
package app.log.android;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

class AndroidLoggerFactory implements ILoggerFactory {
	private final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap<String, Logger>();

	private static String truncateTag(String tag) {
		int len = tag.length();
		int lastDotPos = tag.lastIndexOf('.');
		if (lastDotPos != -1) {
			int diff = len - (lastDotPos + 1);
			if (diff <= 23) {
				return tag.substring(lastDotPos + 1);
			}
		}

		return '*' + tag.substring(len - 22);
	}

	/**
	 * E.g. "org.example.util.Parsers" (24 chars) becomes "o*.e*.u*.Parsers"; a null name maps to
	 * the tag "null".
	 */
	static String shortenName(String name) {
		if (name == null) {
			return "null";
		}

		int len = name.length();
		if (len <= 23) {
			return name;
		} else {
			StringBuilder buf = new StringBuilder(26);
			int a = 0;
			int b;

			while (a < len) {
				b = name.indexOf('.', a);
				if (b == -1) {
					break;
				}

				buf.append(name.charAt(a));
				if (b - a > 1) {
					buf.append('*');
				}

				buf.append('.');
				a = b + 1;
				if (buf.length() > 23) {
					return truncateTag(name);
				}

			}

			if (buf.length() == 0) {
				return truncateTag(name);
			} else {
				b = len - a;
				if (buf.length() + b > 23) {
					return truncateTag(name);
				} else {
					buf.append(name, a, len);
					return buf.toString();
				}
			}
		}
	}

	@Override
	public Logger getLogger(String name) {
		name = shortenName(name);
		Logger ret = loggers.get(name);
		if (ret == null) {
			ret = new AndroidLogger(name);
			// putIfAbsent keeps the first logger stored for a tag when threads race, so every
			// caller gets the same instance.
			Logger ret2 = loggers.putIfAbsent(name, ret);
			if (ret2 != null) {
				ret = ret2;
			}
		}
		return ret;
	}
}
