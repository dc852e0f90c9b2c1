// Stand-in for a Mobile Vision frame's size metadata (private in the library).
package vision;

public class FrameDimensions {
    public int width;
    public int height;
}
