/*
 * Adapts a CarouselLayoutManager to the ErrorMessage overrides, reporting values read from the
 * manager's fields and getters. The mode passed in picks the branch of every override: 0 takes the
 * first branch, and any other value takes the default. The superclass gets 0 when mode is 1 and 1
 * otherwise, so a mode such as 2 uses the default branches but passes 1 like mode 0.
 */
package app.carousel.decoration;

import app.validation.ErrorMessage;

import androidx.recyclerview.widget.c0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselEdgeHelper extends ErrorMessage {
    public final int mode;

    public final CarouselLayoutManager layoutManager;

    public CarouselEdgeHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        super(i == 1 ? 0 : 1, 4);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override // app.validation.ErrorMessage
    public final int getLength() {
        switch (mode) {
            case 0:
                return this.layoutManager.o;
            default:
                c0_2 manager = this.layoutManager;
                // Subtracts J() from o; with o = 1080 and J() = 40 this returns 1040.
                return manager.o - manager.J();
        }
    }

    @Override // app.validation.ErrorMessage
    public final int getTypeId() {
        switch (mode) {
            case 0:
                return this.layoutManager.K();
            default:
                return 0;
        }
    }

    @Override // app.validation.ErrorMessage
    public final int getCount() {
        switch (mode) {
            case 0:
                c0_2 manager = this.layoutManager;
                // Same shape as the default branch of getLength(), but n minus L() instead of o
                // minus J().
                return manager.n - manager.L();
            default:
                return this.layoutManager.n;
        }
    }

    @Override // app.validation.ErrorMessage
    public final int getVersion() {
        switch (mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.L0() ? carouselLayoutManager.n : 0;
        }
    }

    @Override // app.validation.ErrorMessage
    public final int getTag() {
        switch (mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.M();
        }
    }
}
