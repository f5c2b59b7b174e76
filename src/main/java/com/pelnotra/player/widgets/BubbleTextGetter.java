package com.pelnotra.player.widgets;

/**
 * Implementations map each adapter position to its bubble label text.
 */
public interface BubbleTextGetter {
    /**
     * This will provide friendly text for scroller bubble
     *
     * @param pos adapter position.
     * @return string to indicate bubble text.
     */
    String getTextToShowInBubble(final int pos);
}
