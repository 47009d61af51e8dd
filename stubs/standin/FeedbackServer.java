// Stands in for the app's feedback server: keeps in memory every feedback it receives.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackServer {
    public static final List<String> received = new ArrayList<>();

    public static void send(String content) {
        received.add(content);
    }
}
