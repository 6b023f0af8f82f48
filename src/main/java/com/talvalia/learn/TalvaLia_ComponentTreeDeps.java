/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.talvalia.learn;

public final class TalvaLia_ComponentTreeDeps {
}
