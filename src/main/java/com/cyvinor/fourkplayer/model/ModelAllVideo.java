/*
 * Plain data holder with getters and setters, used in two ways: as a single video that carries a
 * name and a path, or as a folder that carries its folder name and the lists of its videos' paths
 * and names.
 */
package com.cyvinor.fourkplayer.model;

import java.util.ArrayList;

/**
 * One video (name and path) or, in ByFolderFragment, one folder with the paths and names of its
 * videos.
 */
public class ModelAllVideo {
    /**
     * AllVideoAdapter shows this name and filters on it.
     */
    private String name;
    private String path;
    private String folder;
    private ArrayList<String> allImagePath;
    private ArrayList<String> allImageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public ArrayList<String> getAllImagePath() {
        return allImagePath;
    }

    public void setAllImagePath(ArrayList<String> allImagePath) {
        this.allImagePath = allImagePath;
    }

    /**
     * FolderFilesAdapter reads this list for both its rows and its row count.
     */
    public ArrayList<String> getAllImageName() {
        return allImageName;
    }

    public void setAllImageName(ArrayList<String> allImageName) {
        this.allImageName = allImageName;
    }
}
