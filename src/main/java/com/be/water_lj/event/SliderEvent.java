package com.be.water_lj.event;

/**
 * Selects, among the sliders with this label as key, the one at position progress.
 */
public class SliderEvent {
    private final String label;
    private final int progress;

    public SliderEvent(String label, int progress) {
        this.label = label;
        this.progress = progress;
    }

    public String getLabel() {
        return label;
    }

    public int getProgress() {
        return progress;
    }
}
