// Stand-in for Minecraft's Direction: only what gtbcs_spell_lib calls.
package net.minecraft.core;

public enum Direction {
    DOWN(-1, 0, -1, 0),
    UP(-1, 0, 1, 0),
    NORTH(2, 0, 0, -1),
    SOUTH(0, 0, 0, 1),
    WEST(1, -1, 0, 0),
    EAST(3, 1, 0, 0);

    /** Horizontal index: south 0, west 1, north 2, east 3; -1 for up and down. */
    private final int data2d;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int data2d, int stepX, int stepY, int stepZ) {
        this.data2d = data2d;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int get2DDataValue() {
        return data2d;
    }

    public static Direction from2DDataValue(int value) {
        // Negative values wrap upward, so -1 gives east, unlike Minecraft, which takes the
        // absolute remainder and gives west.
        int index = Math.floorMod(value, 4);
        for (Direction direction : values()) {
            if (direction.data2d == index) {
                return direction;
            }
        }
        throw new IllegalStateException();
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public Axis getAxis() {
        return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
    }

    /** The next horizontal direction turning left (north -> west -> south -> east). */
    public Direction getCounterClockWise() {
        if (data2d < 0) {
            throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
        return from2DDataValue(data2d - 1);
    }

    public enum Axis {
        X,
        Y,
        Z;

        public boolean isVertical() {
            return this == Y;
        }

        public boolean isHorizontal() {
            return this != Y;
        }
    }
}
