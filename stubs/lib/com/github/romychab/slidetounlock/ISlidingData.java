// Stand-in for slidetounlock (no registry serves it): the state of a slide, as SlideLayout hands it to its renderer.
package com.github.romychab.slidetounlock;

public interface ISlidingData {

    /** How far along the track the child is, from 0 (start) to 1 (end). */
    float getPercentage();

    /** The distance the child has been moved from its start, in pixels. */
    float getOffsetX();

    float getOffsetY();
}
