/*
 * JUnit tests that build collection trees through the HTTP API and check linking, listing,
 * download, reindex, space flags, followers and error answers. Each test makes a random token,
 * puts it in every name and filters results by it, so collections other tests leave in the store
 * do not change the counts.
 */
package api

import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import models.UUID

class CollectionsTest extends ApiTest {
  val c = "/api/collections"

  def collection(name: String, parent: Option[String] = None, user: String = "anonymous") =
    parent.map(p => create(s"$c/newCollectionWithParent", Json.obj("name" -> name, "parentId" -> p), user))
      .getOrElse(create(c, Json.obj("name" -> name), user))

  def dataset(name: String, files: (String, Array[Byte])*) = {
    val id = create("/api/datasets/createempty", Json.obj("name" -> name))
    // Uploading only when files are given matters because a multipart upload with no file answers
    // 400.
    if (files.nonEmpty) uploadIds(id, files: _*)
    id
  }

  def ids(path: String) = ok(get(path)).as[Seq[String]]

  /** top > mid > low, each with a dataset of one file. */
  def hierarchy(token: String) = {
    // Only top is created by ann; the canEdit and allCollections checks depend on ann owning
    // nothing else with this token.
    val top = collection(s"top $token", user = "ann")
    val mid = collection(s"mid $token", Some(top))
    val low = collection(s"low $token", Some(mid))
    Seq(top -> "t", mid -> "m", low -> "l").foreach { case (coll, name) =>
      // Each collection gets a dataset named t, m or l holding one file such as t.txt with content
      // t.
      ok(send(POST, s"$c/$coll/datasets/${dataset(name, s"$name.txt" -> name.getBytes)}"))
    }
    (top, mid, low)
  }

  @Test def aHierarchyOfCollections(): Unit = withApp {
    val token = UUID.generate().uuid.take(8)
    val (top, mid, low) = hierarchy(token)
    assertEquals((Seq(mid), Seq(top)), (ids(s"$c/$top/getChildCollectionIds"), ids(s"$c/$mid/getParentCollectionIds")))
    assertEquals((Seq(s"low $token"), Seq(s"mid $token")), (names(get(s"$c/$mid/getChildCollections")), names(get(s"$c/$low/getParentCollections"))))
    // Making top a child of its own descendant low, or mid a child of itself, is refused.
    assertEquals(BAD_REQUEST, status(send(POST, s"$c/$low/addSubCollection/$top")))
    assertEquals(BAD_REQUEST, status(send(POST, s"$c/$mid/addSubCollection/$mid")))
    val other = collection(s"other $token")
    ok(send(POST, s"$c/$other/addSubCollection/$low"))
    assertEquals(Set(mid, other), ids(s"$c/$low/getParentCollectionIds").toSet)
    assertEquals(Set(s"other $token", s"top $token"), names(get(s"$c/topLevelCollections")).filter(_.contains(token)).toSet)
    // Of this token's collections only other may become mid's parent; mid, its parent top and its
    // child low are left out.
    assertEquals(Seq(s"other $token"), names(get(s"$c/possibleParents?currentCollectionId=$mid&title=$token")))
    ok(send(POST, s"$c/$other/removeSubCollection/$low"))
    // low is no longer under other, so ignoreNotFound=false answers 404, while the default "true"
    // on the next line answers 200.
    assertEquals(NOT_FOUND, status(send(POST, s"$c/$other/removeSubCollection/$low?ignoreNotFound=false")))
    assertEquals(OK, status(send(POST, s"$c/$other/removeSubCollection/$low")))
    ok(send(POST, s"$c/$mid/remove"))
    assertEquals((Seq(), Seq()), (ids(s"$c/$top/getChildCollectionIds"), ids(s"$c/$low/getParentCollectionIds")))
  }

  @Test def theZipHoldsTheFilesOfChildCollections(): Unit = withApp {
    val token = UUID.generate().uuid.take(8)
    val (top, _, _) = hierarchy(token)
    val zip = new ZipInputStream(new ByteArrayInputStream(contentAsBytes(get(s"$c/$top/download?compression=0"))))
    val entries = Iterator.continually(zip.getNextEntry).takeWhile(_ != null).map(e => e.getName -> new String(zip.readAllBytes())).toList
    // top's own dataset sits at the zip root as t/t.txt, while each child collection adds a folder
    // named after it.
    assertEquals(List("t/t.txt" -> "t", s"mid $token/m/m.txt" -> "m", s"mid $token/low $token/l/l.txt" -> "l"), entries)
  }

  @Test def listsDatasetsAndReindex(): Unit = withApp {
    val token = UUID.generate().uuid.take(8)
    val (top, mid, _) = hierarchy(token)
    // Listed newest first, the reverse of creation order, so limit=1 keeps only low.
    assertEquals(Seq(s"low $token", s"mid $token", s"top $token"), names(get(s"$c?title=$token")))
    assertEquals(Seq(s"low $token"), names(get(s"$c?title=$token&limit=1")))
    assertEquals(Seq(s"top $token"), names(get(s"$c/canEdit?title=$token", "ann")))
    assertEquals(Seq(s"top $token"), names(get(s"$c/allCollections?limit=0", "ann")).filter(_.contains(token)))
    assertEquals(3, names(get(s"$c/allCollections?showAll=true&limit=0")).count(_.contains(token)))
    val ds = ok(get(s"$c/$mid/datasets")).as[Seq[JsObject]].map(d => (d \ "id").as[String]).head
    // mid already holds this dataset, so only top and low are offered.
    assertEquals(Seq(s"low $token", s"top $token"), names(get(s"$c/datasetPossibleParents/$ds?title=$token")))
    assertEquals(NOT_FOUND, status(send(POST, s"$c/$top/datasetsRemove/$ds/false")))
    // top never held the dataset, so the flag decides: false gives 404, and TRUE in capitals still
    // counts as true.
    assertEquals(OK, status(send(POST, s"$c/$top/datasetsRemove/$ds/TRUE")))
    ok(send(POST, s"$c/$mid/datasetsRemove/$ds/false"))
    assertEquals(Seq(), names(get(s"$c/$mid/datasets")))
    assertEquals(1, ok(send(POST, s"$c/$top/reindex?recursive=false")).as[Seq[String]].size)
    // Non-recursive covers only top's dataset t; recursive adds low's dataset l, since mid's
    // dataset was detached above.
    assertEquals(2, ok(send(POST, s"$c/$top/reindex")).as[Seq[String]].size)
  }

  @Test def namesSpacesPreviewsAndFollowers(): Unit = withApp {
    val token = UUID.generate().uuid.take(8)
    val (top, mid, _) = hierarchy(token)
    ok(send(PUT, s"$c/$top/title", Json.obj("name" -> s"renamed $token")))
    ok(send(PUT, s"$c/$top/description", Json.obj("description" -> "about")))
    Seq(top, mid).foreach(coll => ok(send(POST, s"$c/$coll/rootFlag/sp1")))
    assertEquals(Json.obj("removeFromSpace" -> true), ok(get(s"$c/$top/removeFromSpaceAllowed/sp1")))
    assertEquals(Json.obj("removeFromSpace" -> false), ok(get(s"$c/$mid/removeFromSpaceAllowed/sp1")))
    assertEquals(Set(s"renamed $token", s"mid $token"), names(get(s"$c/rootCollections")).filter(_.contains(token)).toSet)
    ok(send(POST, s"$c/$mid/unsetRootFlag/sp1"))
    ok(send(POST, s"$c/$top/previews/p1"))
    Seq("bob", "cy").foreach(user => ok(send(POST, s"$c/$top/follow", user = user)))
    ok(send(POST, s"$c/$top/unfollow", user = "bob"))
    val got = ok(get(s"$c/$top"))
    assertEquals(Seq(s"renamed $token", "about"), Seq((got \ "name").as[String], (got \ "description").as[String]))
    // Only cy follows after bob leaves, and top keeps sp1 as a root space after mid's flag is
    // unset.
    assertEquals(Seq(Json.arr("sp1"), Json.arr("sp1"), Json.arr("p1"), Json.arr("cy")),
      Seq("spaces", "root_spaces", "previews", "followers").map(got \ _))
    assertEquals(Json.arr(), ok(get(s"$c/$mid")) \ "root_spaces")
  }

  @Test def errorPaths(): Unit = withApp {
    // A body without name answers 400; each unknown id below, in path, body or query, answers 404.
    assertEquals(BAD_REQUEST, status(send(POST, c, Json.obj("description" -> "no name"))))
    assertEquals(NOT_FOUND, status(send(POST, s"$c/newCollectionWithParent", Json.obj("name" -> "x", "parentId" -> "unknown"))))
    assertEquals(NOT_FOUND, status(get(s"$c/unknown")))
    assertEquals(NOT_FOUND, status(send(POST, s"$c/${collection("c")}/datasets/unknown")))
    assertEquals(NOT_FOUND, status(get(s"$c/possibleParents?currentCollectionId=unknown")))
  }
}
