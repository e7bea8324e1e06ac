package util;

/**
 * Names the player reads.
 */
public class Constants {

    // The songs table of database.db. The player also shows this name as its title.
    public static final String tableName = "திருமந்திரம்";
}
