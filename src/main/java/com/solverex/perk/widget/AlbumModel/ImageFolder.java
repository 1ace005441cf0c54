package com.solverex.perk.widget.AlbumModel;

import java.util.ArrayList;

/**
 * One folder of the phone's pictures in the in-app album: its name, its pictures, how many there
 * are and the one shown as its cover.
 */
public class ImageFolder {
    public String dirName;
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public int count;
    public String coverPath;
}
