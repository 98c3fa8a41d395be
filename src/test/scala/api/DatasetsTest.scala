/*
 * Tests the dataset API end to end by sending HTTP requests to an application started by withApp
 * for each test. Each test first creates datasets through the create helper, which returns an id
 * used in later request paths. The field helper then reads one property back from the dataset's
 * GET response. The tests check that creation, copying, listing, editing, social features and
 * deletion change that stored state as expected, and which status codes bad input gets.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import models.UUID

class DatasetsTest extends ApiTest {
  /**
   * Creates an empty dataset as the given user, anonymous unless a test passes a name, so tests
   * that check the author or edit rights can act as different people.
   */
  def dataset(name: String, user: String = "anonymous") = create("/api/datasets/createempty", Json.obj("name" -> name), user)

  /**
   * Reads one top-level field of the dataset as T through its implicit Reads; if the field is
   * missing or has the wrong type, as throws and the test fails.
   */
  def field[T: Reads](id: String, name: String) = (ok(get(s"/api/datasets/$id")) \ name).as[T]

  /**
   * The copy must keep name, description, files and tags, but it sits only in the target space s2,
   * not in the spaces of the source.
   */
  @Test def createdDatasetsAreReadAndCopied(): Unit = withApp {
    val empty = create("/api/datasets/createempty", Json.obj("name" -> "empty", "space" -> "s1"), "ann")
    val file = uploadIds(empty, "a.txt" -> Array[Byte](1)).head
    // Creating with file_id builds a dataset around a file that already exists; the author is bob,
    // who sent this request, not ann, who uploaded the file.
    val full = create("/api/datasets", Json.obj("name" -> "full", "description" -> "one file", "file_id" -> file), "bob")
    assertEquals(Seq("s1"), field[Seq[String]](empty, "spaces"))
    assertEquals(("bob", Seq(file)), (field[String](full, "author"), field[Seq[String]](full, "files")))
    ok(send(POST, s"/api/datasets/$full/tags", Json.obj("tags" -> Seq("x"))))
    val copy = (ok(send(POST, s"/api/datasets/$full/copyDatasetToSpace/s2")) \ "id").as[String]
    val copied = ok(get(s"/api/datasets/$copy"))
    // Each pair is asserted with its field name as the message, so a failure names the field that
    // differs.
    Seq("name" -> JsString("full"), "description" -> JsString("one file"), "files" -> Json.arr(file), "tags" -> Json.arr("x"),
      "spaces" -> Json.arr("s2")).foreach { case (name, value) => assertEquals(name, value, copied \ name) }
  }

  @Test def listsFilterByTitleDateLimitAndAuthor(): Unit = withApp {
    // The random eight-character token keeps these datasets apart from any made by other tests in
    // the same application, since every listing filters on it.
    val token = UUID.generate().uuid.take(8)
    val older = dataset(s"old $token", "ann")
    // The short pause gives the two datasets different created timestamps, which both the
    // newest-first order and the date filter below depend on.
    Thread.sleep(5)
    val newer = dataset(s"NEW $token", "bob")
    assertEquals(Seq(s"NEW $token", s"old $token"), names(get(s"/api/datasets?title=$token")))
    // Title matching ignores case, so new finds NEW; %20 is the encoded space before the token.
    assertEquals(Seq(s"NEW $token"), names(get(s"/api/datasets?title=new%20$token&limit=5")))
    assertEquals(Seq(s"NEW $token"), names(get(s"/api/datasets?title=$token&limit=1")))
    // The date filter keeps only datasets created strictly before the given time: nothing is older
    // than older, and only older comes before newer.
    assertEquals(Seq(), names(get(s"/api/datasets?title=$token&date=${field[String](older, "created")}")))
    assertEquals(Seq(s"old $token"), names(get(s"/api/datasets?title=$token&date=${field[String](newer, "created")}")))
    // canEdit lists only the datasets the requesting user may edit, here just the one ann created.
    assertEquals(Seq(s"old $token"), names(get(s"/api/datasets/canEdit?title=$token", "ann")))
    assertEquals(BAD_REQUEST, status(get("/api/datasets?date=yesterday")))
  }

  @Test def nameDescriptionLicenseAndAccessChange(): Unit = withApp {
    val id = dataset("before")
    ok(send(PUT, s"/api/datasets/$id/title", Json.obj("name" -> "after")))
    ok(send(PUT, s"/api/datasets/$id/description", Json.obj("description" -> "first")))
    assertEquals("first", field[String](id, "description"))
    ok(send(POST, s"/api/datasets/$id/editing", Json.obj("name" -> "final", "description" -> "second")))
    ok(send(POST, s"/api/datasets/$id/license", Json.obj("type" -> "CC-BY", "holder" -> "ann")))
    // The access level comes from the query parameter aceess as spelled; PUBLIC is accepted and
    // OPEN is rejected with 400.
    ok(send(PUT, s"/api/datasets/$id/access?aceess=PUBLIC"))
    val got = ok(get(s"/api/datasets/$id"))
    assertEquals(("final", "second", "PUBLIC"), ((got \ "name").as[String], (got \ "description").as[String], (got \ "access").as[String]))
    assertEquals(Json.obj("type" -> "CC-BY", "holder" -> "ann"), got \ "license")
    assertEquals(BAD_REQUEST, status(send(PUT, s"/api/datasets/$id/access?aceess=OPEN")))
    // A request to editing must carry both name and description; a name alone gets 400.
    assertEquals(BAD_REQUEST, status(send(POST, s"/api/datasets/$id/editing", Json.obj("name" -> "only a name"))))
  }

  @Test def tagsCommentsFollowersAndCreators(): Unit = withApp {
    val id = dataset("social", "ann")
    ok(send(POST, s"/api/datasets/$id/tags", Json.obj("tags" -> Seq("a", "b", "c"))))
    ok(send(POST, s"/api/datasets/$id/removeTag", Json.obj("tag" -> "b")))
    assertEquals(Json.obj("id" -> id, "tags" -> Seq("a", "c")), ok(get(s"/api/datasets/$id/tags")))
    ok(send(POST, s"/api/datasets/$id/comment", Json.obj("text" -> "hi"), "bob"))
    assertEquals("bob", (field[Seq[JsObject]](id, "comments").head \ "author").as[String])
    // bob follows twice and cy follows then unfollows, yet users lists ann, the creator, and bob
    // once, so a second follow adds nobody.
    Seq("bob", "cy", "bob").foreach(user => ok(send(POST, s"/api/datasets/$id/follow", user = user)))
    ok(send(POST, s"/api/datasets/$id/unfollow", user = "cy"))
    assertEquals(Json.arr("ann", "bob"), ok(get(s"/api/datasets/$id/users")))
    // Adding X a second time leaves X, Y, Z, since duplicates are dropped; moving Z to position 0
    // then gives Z, X, Y.
    Seq("X", "Y", "Z", "X").foreach(c => ok(send(POST, s"/api/datasets/$id/creator", Json.obj("creator" -> c))))
    ok(send(PUT, s"/api/datasets/$id/creator/reorder?creator=Z&newPos=0"))
    assertEquals(Seq("Z", "X", "Y"), field[Seq[String]](id, "creators"))
    ok(send(DELETE, s"/api/datasets/$id/creator/remove?creator=X"))
    assertEquals(Seq("Z", "Y"), field[Seq[String]](id, "creators"))
    // Reordering a creator that was removed answers 404.
    assertEquals(NOT_FOUND, status(send(PUT, s"/api/datasets/$id/creator/reorder?creator=X&newPos=0")))
  }

  @Test def deletingKeepsOnlyFilesThatAnotherDatasetHolds(): Unit = withApp {
    val (first, second) = (dataset("first"), dataset("second"))
    // The pattern needs exactly two ids back; any other count throws a MatchError.
    val Seq(shared, own) = uploadIds(first, "shared.txt" -> Array[Byte](1), "own.txt" -> Array[Byte](2))
    ok(send(POST, s"/api/datasets/$second/files/$shared"))
    val collection = create("/api/collections", Json.obj("name" -> "holds first"))
    ok(send(POST, s"/api/collections/$collection/datasets/$first"))
    ok(send(DELETE, s"/api/datasets/$first"))
    assertEquals(NOT_FOUND, status(get(s"/api/datasets/$first")))
    assertEquals(Seq(), (ok(get(s"/api/collections/$collection")) \ "datasets").as[Seq[String]])
    // own was only in first, so it was deleted with it and attaching it answers 404; shared was
    // also in second, so attaching it still works.
    assertEquals(NOT_FOUND, status(send(POST, s"/api/datasets/$second/files/$own")))
    ok(send(POST, s"/api/datasets/$second/files/$shared"))
    val third = dataset("third")
    val kept = uploadIds(third, "kept.txt" -> Array[Byte](3)).head
    // detachdelete removes the dataset but leaves its files, so kept can still be attached to
    // second.
    ok(send(POST, s"/api/datasets/$third/detachdelete"))
    ok(send(POST, s"/api/datasets/$second/files/$kept"))
  }

  @Test def errorPaths(): Unit = withApp {
    // A name is required to create a dataset; the plain create route also needs a file_id, and an
    // unknown one answers 404.
    assertEquals(BAD_REQUEST, status(send(POST, "/api/datasets/createempty", Json.obj("description" -> "no name"))))
    assertEquals(BAD_REQUEST, status(send(POST, "/api/datasets", Json.obj("name" -> "no file"))))
    assertEquals(NOT_FOUND, status(send(POST, "/api/datasets", Json.obj("name" -> "x", "file_id" -> "unknown"))))
    assertEquals(NOT_FOUND, status(get("/api/datasets/unknown")))
    assertEquals(NOT_FOUND, status(send(PUT, "/api/datasets/unknown/title", Json.obj("name" -> "x"))))
  }
}
