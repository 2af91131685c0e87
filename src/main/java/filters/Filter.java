/*
 * Contract for a copyable, named filter that is sized, bound to a texture index, drawn per frame
 * and destroyed.
 */
package filters;

public interface Filter {
    Filter copy();
    String getName();

    void draw(long timestamp, float[] matrix);
    String getLabel();
    void setTextureIndex(int index);
    void setSize(int width, int height);
    void onDestroy();
}
