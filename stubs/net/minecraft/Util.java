// Stand-in for Minecraft's Util: the platform hands links to the system; here the host keeps and prints them.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Util {
    private static final OS PLATFORM = new OS();

    private Util() {
    }

    public static OS getPlatform() {
        return PLATFORM;
    }

    public static final class OS {
        private final List<URI> openedLinks = new ArrayList<>();

        public void openUri(URI uri) {
            openedLinks.add(uri);
            System.out.println("[host] open link: " + uri);
        }

        /** Host side: every link handed to the system so far, oldest first. */
        public List<URI> openedLinks() {
            return Collections.unmodifiableList(openedLinks);
        }
    }
}
