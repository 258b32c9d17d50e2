package a0;

/**
 * 激励视频开关：免广告用户关闭
 */
public class a {
    public static boolean l() {
        return !n2.f1_2.z2().G2();
    }
}
