package ir.pelrezo.f9.utility;

/**
 * Body of the update check (RestApi.getCheckUpdate), filled by Gson from the JSON fields of the
 * same names. Status 101 means the installed version is the latest.
 */
public class UpdateModel {

    private int status;
    private boolean allowDownload;
    private String url;
    private String description;
    private String whatsNew;

    public int getStatus() {
        return status;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getWhatsNew() {
        return whatsNew;
    }
}
