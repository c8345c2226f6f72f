// Stand-in for a Crashlytics report file with its id.
package app.firebase;

import java.io.File;

public class CrashReport {
    final String reportId;
    final File file;

    public CrashReport(String reportId, File file) {
        this.reportId = reportId;
        this.file = file;
    }

    public String getReportId() { return reportId; }

    public File getFile() { return file; }
}
