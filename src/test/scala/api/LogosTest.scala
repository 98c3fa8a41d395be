/*
 * Tests the logo store, where each uploaded image can be found by its generated id or by its path
 * and name pair. The logo helper sends the bytes as a multipart form with path and name fields and
 * returns the new id. Later requests use that id, or the pair, to read, download, rename and
 * delete a logo.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._

class LogosTest extends ApiTest {
  /**
   * The two byte arrays have different contents and lengths, seven and eight bytes, so each
   * download can be matched to its upload and the reported size checked.
   */
  val red = Array[Byte](-119, 80, 78, 71, 1, 2, 3)
  val blue = Array[Byte](-119, 80, 78, 71, 4, 5, 6, 7)

  def logo(path: String, name: String, bytes: Array[Byte]) =
    (ok(upload("/api/logos", Map("path" -> path, "name" -> name), "logo.png" -> bytes)) \ "id").as[String]

  @Test def uploadedLogosAreListedReadAndDownloaded(): Unit = withApp {
    val main = logo("site1", "main", red)
    logo("site1", "small", blue)
    logo("site2", "main", blue)
    assertEquals(Seq("main", "small"), names(get("/api/logos?path=site1")).sorted)
    assertEquals(2, names(get("/api/logos?name=main")).size)
    assertEquals("site1", (ok(get(s"/api/logos/$main")) \ "path").as[String])
    // The generated id is removed before the comparison; size 8 is the length of blue, the bytes
    // uploaded as small.
    assertEquals(Json.obj("path" -> "site1", "name" -> "small", "contentType" -> "image/png", "size" -> 8),
      ok(get("/api/logos/site1/small")).as[JsObject] - "id")
    assertArrayEquals(red, contentAsBytes(get(s"/api/logos/$main/blob")))
    assertEquals(Some("image/png"), contentType(get(s"/api/logos/$main/blob")))
    assertArrayEquals(blue, contentAsBytes(get("/api/logos/site2/main/blob")))
  }

  @Test def logosAreRenamedAndDeletedByIdOrPath(): Unit = withApp {
    val first = logo("site3", "a", red)
    logo("site3", "b", blue)
    ok(send(PUT, s"/api/logos/$first", Json.obj("name" -> "c")))
    // Changing the path moves b from site3 to site4, so only c, renamed from a, is left under
    // site3.
    ok(send(PUT, "/api/logos/site3/b", Json.obj("path" -> "site4")))
    assertEquals(Seq("c"), names(get("/api/logos?path=site3")))
    ok(send(DELETE, s"/api/logos/$first"))
    ok(send(DELETE, "/api/logos/site4/b"))
    assertEquals(NOT_FOUND, status(get(s"/api/logos/$first")))
    assertEquals(NOT_FOUND, status(get("/api/logos/site4/b")))
  }

  @Test def errorPaths(): Unit = withApp {
    // An upload without a name, or without a file, answers 400.
    assertEquals(BAD_REQUEST, status(upload("/api/logos", Map("path" -> "site5"), "logo.png" -> red)))
    assertEquals(BAD_REQUEST, status(upload("/api/logos", Map("path" -> "site5", "name" -> "x"))))
    assertEquals(NOT_FOUND, status(get("/api/logos/unknown")))
    assertEquals(NOT_FOUND, status(send(PUT, "/api/logos/site5/x", Json.obj("name" -> "y"))))
    assertEquals(NOT_FOUND, status(get("/api/logos/unknown/blob")))
    // When the blob is missing and a default is given, the answer is a 303 redirect to that
    // default instead of 404.
    val missing = get("/api/logos/site5/x/blob?default=/fallback.png")
    assertEquals(SEE_OTHER, status(missing))
    assertEquals(Some("/fallback.png"), redirectLocation(missing))
  }
}
