/*
 * Empty class that declares no members and extends only Object.
 */
package io.github.galmelia.chilaxbooking;

public class AbstractGameInfoActivity {

}
