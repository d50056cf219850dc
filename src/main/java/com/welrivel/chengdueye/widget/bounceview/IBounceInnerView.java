/*
 * Lets a BounceLayout ask its child about pull readiness at either end and about its axis.
 */
package com.welrivel.chengdueye.widget.bounceview;

public interface IBounceInnerView {
    boolean isReadyForPullStart();

    boolean isReadyForPullEnd();

    BounceLayout.Orientation getPullOrientation();

    void setBounceParent(BounceLayout bounceParent);
}
