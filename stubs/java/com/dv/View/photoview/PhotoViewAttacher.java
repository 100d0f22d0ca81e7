// Stand-in for the photo view attacher bundled with the Dv views (not served by any registry): the
// code only declares a field of this type and never creates one, so the class has no members.
package com.dv.View.photoview;

public class PhotoViewAttacher {
}
