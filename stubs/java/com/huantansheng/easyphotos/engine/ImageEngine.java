// Stand-in for EasyPhotos 3.x (not served): the image-engine type the album is created with.
package com.huantansheng.easyphotos.engine;

/**
 * The stand-in album is the system picker, which draws its own thumbnails, so no loading
 * method is asked of the engine.
 */
public interface ImageEngine {
}
