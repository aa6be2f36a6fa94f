package app.mixer.core.base.common.data;

/**
 * One online preset: its name and where its file is.
 */
public class MusicItem {
    public String fileName;
    public String fileLocation;

    public MusicItem(String fileName, String fileLocation) {
        this.fileName = fileName;
        this.fileLocation = fileLocation;
    }
}
