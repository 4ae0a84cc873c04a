/*
 * Pairs an image path with an async flag; the path comes in through the constructor and can be
 * replaced later.
 */
package com.pelmevex.app135356.entity.video;

public class VideoImageEntity {

	private boolean isAsync = false;
	private String imagePath = null;

	/**
	 * This is the only constructor, so every instance needs a path argument, which may still be
	 * null; isAsync starts false.
	 */
	public VideoImageEntity(String path) {
		this.imagePath = path;
	}

	public boolean isAsync() {
		return isAsync;
	}

	public void setAsync(boolean isAsync) {
		this.isAsync = isAsync;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
