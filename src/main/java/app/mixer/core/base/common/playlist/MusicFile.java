package app.mixer.core.base.common.playlist;

/**
 * One playlist row; a list shows it by its name.
 */
public class MusicFile {
    public String name;
    public String path;

    @Override
    public String toString() {
        return name;
    }
}
