package unnamed;

/**
 * Screen that hosts the report-number widget and lets it gate the screen's commit button.
 */
public interface ReportNumberListener {
}
