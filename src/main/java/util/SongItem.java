/*
 * Holds three strings set once by the constructor and exposed only through getters; SongAdapter
 * shows getTitle in each row.
 */
package util;

/**
 * One song of the player: its file name (the key of its lenghtdb row), where it is played from,
 * and the title the list shows.
 */
public class SongItem {

    private String fileName;
    private String path;
    private String title;

    /**
     * The values are stored as given, with no null checks.
     */
    public SongItem(String fileName, String path, String title) {
        this.fileName = fileName;
        this.path = path;
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
