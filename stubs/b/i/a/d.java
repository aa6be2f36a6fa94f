/*
 * Stand-in for an outside class of unknown origin that StringHelper.concatWithDescriptor takes;
 * nothing calls a member of it.
 */
package b.i.a;

public class d {
}
