/*
 * A BaseTask subclass that adds no members or behaviour of its own.
 */
package analytics.session;

public final class NoOpTask extends BaseTask {
}
