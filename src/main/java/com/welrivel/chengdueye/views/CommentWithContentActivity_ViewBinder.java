/*
 * Creates a CommentWithContentActivity_ViewBinding for the target. The binding's constructor looks
 * up and assigns all views at once, and the returned object can undo that.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentWithContentActivity_ViewBinder
        implements ViewBinder<CommentWithContentActivity> {
  @Override
  public Unbinder bind(Finder finder,
      CommentWithContentActivity target, Object source) {
    return new CommentWithContentActivity_ViewBinding<>(target, finder, source);
  }
}
