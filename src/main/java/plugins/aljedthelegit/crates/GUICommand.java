/*
 * Declares an empty class with no members.
 */
package plugins.aljedthelegit.crates;

public class GUICommand 
{
}
