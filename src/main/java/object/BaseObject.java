package object;

/**
 * Common base of the data objects the call library reports.
 */
public class BaseObject {
}
