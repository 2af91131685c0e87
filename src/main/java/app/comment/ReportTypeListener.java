package app.comment;

/**
 * Told which row of a report-type list was chosen (a tap in ReportTypeViewHolder).
 */
public interface ReportTypeListener {
    void onPositionSelected(int position);
}
