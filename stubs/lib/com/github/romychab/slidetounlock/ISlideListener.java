// Stand-in for slidetounlock (no registry serves it): told when a slide ends, done when the child reached the end.
package com.github.romychab.slidetounlock;

public interface ISlideListener {

    void onSlideDone(SlideLayout layout, boolean done);
}
