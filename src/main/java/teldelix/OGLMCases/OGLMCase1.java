/*
 * An empty public class with no fields or methods.
 */
package teldelix.OGLMCases;

public class OGLMCase1 {
}
