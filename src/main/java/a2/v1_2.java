// declared only: area E of ../shared/gaps.md
package a2;

public class v1_2 {
    public void i() {
    }
}
