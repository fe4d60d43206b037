/* Stand-in for AndroidVideoCache's FileNameGenerator: names the cached copy of a URL. */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
