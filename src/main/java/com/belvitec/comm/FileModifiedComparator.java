/*
 * Orders files by last-modified time, oldest first, so sorting a file array puts the eviction
 * candidates at the front.
 */
package com.belvitec.comm;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
	final ImageCache owner;

	FileModifiedComparator(ImageCache imagecache) {
		owner = imagecache;
	}

	public int compareFiles(File file, File file1) {
		return file.lastModified() <= file1.lastModified() ? file.lastModified() != file1.lastModified() ? -1 : 0 : 1;
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareFiles((File) obj, (File) obj1);
	}

}
