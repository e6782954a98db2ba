/*
 * Checks that ResolutionResolver picks the largest resolution type that fits the screen, and the
 * scales between screen and types, and that PathResolver puts the type's folder between a path's
 * begin and end.
 */
package com.pelmenex.x.resolvers;

import com.pelmenex.x.graphics.ResolutionType;
import org.junit.Test;

import static org.junit.Assert.*;

public class ResolutionResolverTest {

    private ResolutionType resolve(int width, int height) {
        return new ResolutionResolver().setSize(width, height).setSupportedTypes(ResolutionType.LIST).resolve();
    }

    @Test
    public void theLargestTypeThatFitsIsChosenWithTheScreensScale() {
        ResolutionType type = resolve(480, 800);
        assertSame(ResolutionType.HDPI, type);
        assertEquals(1, type.getScale(), 1e-6f);
        // The resolved type's folder name is placed between the given begin and end.
        assertEquals("data/textures/hdpi/Game/Game.pack",
                new PathResolver().setBegin("data/textures/").setEnd("/Game/Game.pack").setResolution(type).resolve());

        type = resolve(1080, 1920);
        assertSame(ResolutionType.XHDPI, type);
        assertEquals(1.5f, type.getScale(), 1e-6f);
        // The scales are 1080/720 = 1.5 for XHDPI and 1080/480 = 2.25 for HDPI.
        assertEquals(2.25f, type.getScale(ResolutionType.HDPI), 1e-6f);

        assertSame(ResolutionType.XHDPI, resolve(720, 1280));
        // A width of 720 fits XHDPI exactly, and one pixel less falls back to HDPI.
        assertSame(ResolutionType.HDPI, resolve(719, 1280));
    }

    @Test
    public void aScreenSmallerThanEveryTypeGetsTheSmallest() {
        ResolutionType type = resolve(240, 400);
        assertSame(ResolutionType.HDPI, type);
        // A 240 wide screen gets HDPI at 240/480 = 0.5, which is 240/720 = 1/3 against XHDPI.
        assertEquals(0.5f, type.getScale(), 1e-6f);
        assertEquals(1 / 3f, type.getScale(ResolutionType.XHDPI), 1e-6f);
    }
}
