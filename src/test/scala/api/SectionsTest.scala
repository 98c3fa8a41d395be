/*
 * Tests the sections API, where each section belongs to an uploaded file and carries tags, a
 * description, comments and a thumbnail. The section helper creates a dataset, uploads one file
 * into it and creates a section on that file. It returns both the file id and the section id, so
 * tests can check the link from the section back to its file.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._

class SectionsTest extends ApiTest {
  def section() = {
    val dataset = create("/api/datasets/createempty", Json.obj("name" -> "with sections"))
    val file = uploadIds(dataset, "scan.png" -> Array[Byte](1, 2, 3)).head
    (file, create("/api/sections", Json.obj("file_id" -> file, "description" -> "top half")))
  }

  @Test def aSectionKeepsItsTagsDescriptionCommentsAndThumbnail(): Unit = withApp {
    val (file, id) = section()
    ok(send(POST, s"/api/sections/$id/tags", Json.obj("tags" -> Seq("red", "round", "big"))))
    // Removal takes a list; removing round from red, round, big leaves red and big in their order.
    ok(send(POST, s"/api/sections/$id/tags/remove", Json.obj("tags" -> Seq("round"))))
    ok(send(POST, s"/api/sections/$id/description", Json.obj("description" -> "bottom half")))
    ok(send(POST, s"/api/sections/$id/comments", Json.obj("text" -> "looks right"), "ann"))
    ok(send(POST, s"/api/sections/$id/thumbnails/thumb1"))
    val got = ok(get(s"/api/sections/$id"))
    assertEquals(Json.obj("id" -> id, "tags" -> Seq("red", "big")), ok(get(s"/api/sections/$id/tags")))
    assertEquals(file, (got \ "file_id").as[String])
    assertEquals("bottom half", (got \ "description").as[String])
    assertEquals(Seq("ann" -> "looks right"), (got \ "comments").as[Seq[JsObject]].map(c => ((c \ "author").as[String], (c \ "text").as[String])))
    assertEquals("thumb1", (got \ "thumbnail_id").as[String])
    // remove_all answers with the section's tags, which are now an empty array.
    assertEquals(JsArray(), ok(send(POST, s"/api/sections/$id/tags/remove_all")) \ "tags")
    ok(send(DELETE, s"/api/sections/$id"))
    assertEquals(NOT_FOUND, status(get(s"/api/sections/$id")))
  }

  @Test def errorPaths(): Unit = withApp {
    val (_, id) = section()
    assertEquals(BAD_REQUEST, status(send(POST, "/api/sections", Json.obj("description" -> "no file"))))
    assertEquals(NOT_FOUND, status(send(POST, "/api/sections", Json.obj("file_id" -> "unknown"))))
    // Tags must be a JSON array; a single string gets 400.
    assertEquals(BAD_REQUEST, status(send(POST, s"/api/sections/$id/tags", Json.obj("tags" -> "not a list"))))
    // Asking for the tags of an unknown section answers 404.
    assertEquals(NOT_FOUND, status(get("/api/sections/unknown/tags")))
  }
}
