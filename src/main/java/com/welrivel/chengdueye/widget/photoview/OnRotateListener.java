package com.welrivel.chengdueye.widget.photoview;

/**
 * Interface definition for a callback to be invoked when attacher is return rotate degree value.
 */
interface OnRotateListener {

    /**
     * Callback for when the photo is rotate by degree.
     *
     * @param rotateDegree  - value of rotate degree.
     * @param focalX - focal point x of rotate degree.
     * @param focalY - focal point y of rotate degree.
     */
    void onRotate(float rotateDegree, float focalX, float focalY);
}
