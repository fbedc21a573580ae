package analytics.session;

import java.util.HashMap;

/**
 * Holds no state of its own.
 */
public final class ParamsBlock extends ReportBlockBase<MapBuilders> {
    public ParamsBlock() {
        // The map is created but not kept.
        new HashMap<>();
    }
}
