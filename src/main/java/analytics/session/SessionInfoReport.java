/*
 * Report block that always reports its type as SESSION_INFO and passes its parameters unchanged to
 * ReportBlock.
 */
package analytics.session;

public final class SessionInfoReport extends ReportBlock {
    public SessionInfoReport(ReportBlockParams reportBlockParams) {
        super(reportBlockParams);
    }

    @Override
    public final ReportType getType() {
        return ReportType.SESSION_INFO;
    }
}
