/*
 * Empty abstract base type that FileFactory extends, declaring no members.
 */
package com.prilavex.genius.utils.fileprovider;

public abstract class AbsFileFactory {
}
