// Stand-in for the Android support library's Fragment (served only as an AAR): the platform Fragment under the old name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
