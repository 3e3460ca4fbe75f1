package evvovex.common;

/**
 * Log calls of the conference-control wrapper; the same as common.Log.
 */
public class Log extends common.Log {
}
