package com.pelnotra.player.Jamendo;

/**
 * One track of a Jamendo answer, with the fields named as in its JSON.
 */
public class Result {

    private String name;
    private String artist_name;
    private String artist_id;
    private String album_name;
    private String album_image;
    private String audiodownload;

    public String getName() {
        return name;
    }

    public String getArtistName() {
        return artist_name;
    }

    public String getArtistId() {
        return artist_id;
    }

    public String getAlbumName() {
        return album_name;
    }

    public String getAlbumImage() {
        return album_image;
    }

    public String getAudiodownload() {
        return audiodownload;
    }
}
