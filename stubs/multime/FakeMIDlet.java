/*
 * Stand-in for the multi-MIDlet manager's MIDlet base class: with one MIDlet it is the MIDlet itself.
 */
package multime;

import javax.microedition.midlet.MIDlet;

public abstract class FakeMIDlet extends MIDlet
{
}
